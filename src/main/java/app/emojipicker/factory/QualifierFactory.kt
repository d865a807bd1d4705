package app.emojipicker.factory

import org.koin.core.qualifier.StringQualifier

object QualifierFactory {
  /**
   * Each call returns a new StringQualifier wrapping the given name, unvalidated.
   */
  fun create(name: String): StringQualifier {
    return StringQualifier(name)
  }
}
