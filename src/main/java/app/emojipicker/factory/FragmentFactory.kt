package app.emojipicker.factory

object FragmentFactory {
  /**
   * Each call returns a new NamedQualifier wrapping the given name, unvalidated.
   */
  fun create(name: String): NamedQualifier {
    return NamedQualifier(name)
  }
}
