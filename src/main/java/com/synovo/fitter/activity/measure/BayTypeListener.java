package com.synovo.fitter.activity.measure;

import java.util.List;

/**
 * Told which bay-window sub-type is picked: a list of one WindowBayTypeEntity, or an empty list
 * when the pick was taken back.
 */
public interface BayTypeListener {
    void onBayTypeSelected(List selected);
}
