/*
 * Reads every stored LocalImage as a Query, or inserts one.
 */
package telrolia.local

import com.squareup.sqldelight.Query

public interface LocalImageQueriesApi {
  public fun selectAllLocalImages(): Query<LocalImage>

  public fun insertLocalImage(LocalImage: LocalImage)
}
