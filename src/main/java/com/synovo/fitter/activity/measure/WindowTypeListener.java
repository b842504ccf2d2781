package com.synovo.fitter.activity.measure;

import java.util.List;

/**
 * Told which window type is picked on the measure start screen: a list of one
 * WindowTypeEntity, or an empty list when the pick was taken back.
 */
public interface WindowTypeListener {
    void onWindowTypeSelected(List selected);
}
