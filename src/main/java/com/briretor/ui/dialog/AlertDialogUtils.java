package com.briretor.ui.dialog;

/**
 * The same notices as com.briretor.ui.util.AlertDialogUtils, under the package the error-code
 * handler imports.
 */
public class AlertDialogUtils extends com.briretor.ui.util.AlertDialogUtils {
}
