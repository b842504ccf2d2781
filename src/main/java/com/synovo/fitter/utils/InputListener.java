package com.synovo.fitter.utils;

/**
 * com.synovo.fitter.common.InputListener under the package some screens import.
 */
public interface InputListener extends com.synovo.fitter.common.InputListener {
}
