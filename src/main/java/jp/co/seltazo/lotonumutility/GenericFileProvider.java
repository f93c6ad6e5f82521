/*
 * Subclasses the androidx FileProvider without adding or changing any behavior.
 */
package jp.co.seltazo.lotonumutility;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
