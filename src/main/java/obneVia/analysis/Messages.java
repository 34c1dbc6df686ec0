/*
 * Supplies the analysis package's externalized strings from one resource bundle, loaded once when
 * the class is initialised.
 */
package obneVia.analysis;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * 外部化された文字列を読むクラスです.
 */
class Messages {

  private static final String BUNDLE_NAME = "obneVia.analysis.messages"; //$NON-NLS-1$

  private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle.getBundle(BUNDLE_NAME);

  private Messages() {
    // no instance
  }

  /**
   * @param key キー
   * @return キーに対応する文字列
   */
  public static String getString(String key) {
    try {
      return RESOURCE_BUNDLE.getString(key);
    } catch (MissingResourceException e) {
      // A key that is absent from the bundle comes back as !key! instead of throwing, so the gap
      // shows in the output.
      return '!' + key + '!';
    }
  }
}
