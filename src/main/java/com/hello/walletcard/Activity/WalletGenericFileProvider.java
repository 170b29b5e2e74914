/*
 * Subclasses FileProvider with no added code, giving it its own class name.
 */
package com.hello.walletcard.Activity;

import androidx.core.content.FileProvider;

public  class WalletGenericFileProvider extends FileProvider {
}
