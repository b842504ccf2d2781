package com.briretor.ui.utils;

/**
 * The same notices as com.briretor.ui.util.AlertDialogUtils, under the package some screens
 * import.
 */
public class AlertDialogUtils extends com.briretor.ui.util.AlertDialogUtils {
}
