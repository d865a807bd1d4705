package main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StickerSetsBinding
import app.sticker.ui2.StickerSetFragment
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import settings.SettingsFragment
import teltatix.TeltaTixFragment
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add
import viewmodel.MainViewModel
import viewmodel.MainViewModel.State

/** The main screen: the user's sticker sets. */
class MainFragment : Fragment(R.layout.fragment_sticker_sets) {

    private val viewModel: MainViewModel by sharedViewModel()

    private val binding by viewBinding(StickerSetsBinding::bind)

    private val adapter = StickerSetAdapter { add(StickerSetFragment.newInstance(it.name)) }

    // Screens opened from here lie over this one, so the sets are read again when it is on top.
    private val refreshOnReturn = FragmentManager.OnBackStackChangedListener {
        if (parentFragmentManager.fragments.lastOrNull() === this) viewModel.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stickerSetsList.layoutManager = LinearLayoutManager(requireContext())
        binding.stickerSetsList.adapter = adapter
        binding.errorView.retryButton.setOnClickListener { viewModel.refresh() }
        binding.settingsIcon.setOnClickListener { add(SettingsFragment.newInstance()) }
        binding.addSetFab.setOnClickListener { add(TeltaTixFragment.newInstance()) }
        parentFragmentManager.addOnBackStackChangedListener(refreshOnReturn)
        viewModel.state.observe(viewLifecycleOwner, ::render)
        viewModel.refresh()
    }

    override fun onDestroyView() {
        parentFragmentManager.removeOnBackStackChangedListener(refreshOnReturn)
        super.onDestroyView()
    }

    private fun render(state: State) = with(binding) {
        progressBar.isVisible = state is State.Loading
        loadingText.isVisible = state is State.Loading
        errorView.root.isVisible = state is State.Error
        val sets = (state as? State.Loaded)?.stickerSets
        emptyListLayout.isVisible = sets?.isEmpty() == true
        stickerSetsList.isVisible = !sets.isNullOrEmpty()
        adapter.submitList(sets.orEmpty())
    }

    companion object {
        fun newInstance() = MainFragment()
    }
}
