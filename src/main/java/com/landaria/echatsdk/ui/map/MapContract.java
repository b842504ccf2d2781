package com.landaria.echatsdk.ui.map;

/**
 * The map screen's presenter.
 */
public interface MapContract {

    interface Presenter {
        /**
         * The map moved (or a search was typed): load the first page of places again.
         */
        void onMapCameraChangeRefresh();

        void cancelFirstRefresh();

        /**
         * The list reached its end: load the next page.
         */
        void loadMorePoi();
    }
}
