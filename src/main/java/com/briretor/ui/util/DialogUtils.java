/*
 * An empty class: it declares no fields and no methods.
 */
package com.briretor.ui.util;

public class DialogUtils {
}
