/*
 * A SimpleResource holding a File, passed straight to the superclass.
 */
package unnamed;

import java.io.File;

public class FileResource extends SimpleResource<File> {
  public FileResource(File file) {
    super(file);
  }
}
