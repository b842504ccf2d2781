package com.synovo.fitter.util;

/**
 * com.synovo.fitter.common.InputListener under the package some screens import.
 */
public interface InputListener extends com.synovo.fitter.common.InputListener {
}
