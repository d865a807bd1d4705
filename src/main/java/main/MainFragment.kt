package main

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StickerSetsBinding
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import settings.SettingsFragment
import telrolia.stickers.creator.telegram.whatsapp.R
import telrolia.stickers.creator.telegram.whatsapp.util.navigation.add
import viewmodel.MainViewModel
import viewmodel.MainViewModel.State

/** The main screen: the user's sticker sets. */
class MainFragment : Fragment(R.layout.fragment_sticker_sets) {

    private val viewModel: MainViewModel by sharedViewModel()

    private val binding by viewBinding(StickerSetsBinding::bind)

    private val adapter = StickerSetAdapter { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.stickerSetsList.layoutManager = LinearLayoutManager(requireContext())
        binding.stickerSetsList.adapter = adapter
        binding.errorView.retryButton.setOnClickListener { viewModel.refresh() }
        binding.settingsIcon.setOnClickListener { add(SettingsFragment.newInstance()) }
        viewModel.state.observe(viewLifecycleOwner, ::render)
        viewModel.refresh()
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
