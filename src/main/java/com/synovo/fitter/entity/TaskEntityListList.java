/*
 * Holds one priced line item (counts, prices, sizes and the names of space, track, layer and more)
 * and also turns a JSON array of such items into a list. The array constructor makes a fresh
 * instance for each array element and copies each key that is present into it through the setters.
 * It then appends that instance to datas, so the outer object's own fields stay at their defaults
 * and only datas carries parsed data. Callers read the items back with getDatas and cast each
 * element, because the list is raw.
 */
package com.synovo.fitter.entity;

import com.briretor.ui.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskEntityListList {

        /**
         * Int fields default to 0 and String fields to null when their key is absent, so a stored
         * 0 cannot be told apart from a missing value.
         */
        private int maxPrice;
        private int number;
        private String shoppName;
        private String unit;
        private int height;
        private String installationTypeName;
        private int intmaxPrice;
        private int price;
        private String spaceName;
        private int totalPrice;
        private String trackTypeName;
        private int weight;
        private String videoUrl;
        private String isHeigthText;
        private String layerName;
        private String mantleName;


     /**
      * Raw list of TaskEntityListList items, filled only by the array constructor. It stays null,
      * not empty, when the array is null or has no elements, so readers must check for null before
      * iterating.
      */
     private List datas;

        public List getDatas() {
                return datas;
        }

        public void setDatas(List datas) {
                this.datas = datas;
        }

        /**
         * Used by the array constructor for each element. It leaves every field at its default and
         * datas null.
         */
        public TaskEntityListList () {

        }


        /**
         * Throws JSONException when a present int key holds a value that getInt cannot turn into a
         * number, and ClassCastException when an element is not a JSON object. Either way no
         * object is returned and the items parsed so far are lost. Example:
         * [{"number":2,"price":150},{"unit":"m"}] leaves datas with two items. The first has
         * number 2, price 150 and everything else 0 or null; the second has only unit set.
         */
        public TaskEntityListList (JSONArray jsonArray) throws JSONException {
                if (datas != null && datas.size() > 0){
                        datas.clear();
                }

                if (jsonArray != null && jsonArray.length() > 0) {

                        for (int i = 0; i < jsonArray.length(); i++) {
                                // The cast assumes each element is an object, so a number or
                                // string element throws here.
                                JSONObject json = (JSONObject) jsonArray.get(i);
                                TaskEntityListList data = new TaskEntityListList();
                                // Each key is copied only when present, so an absent key keeps the
                                // child's default. A key that is present but holds JSON null still
                                // reaches getInt for the int fields and throws.
                                if(json.has("maxPrice")){
                                        data.setMaxPrice(json.getInt("maxPrice"));
                                }

                                if(json.has("number")){
                                        data.setNumber(json.getInt("number"));
                                }


                                if (json.has("shoppName")) {
                                        data.setShoppName(json.getString("shoppName"));
                                }

                                if (json.has("unit")) {
                                        data.setUnit(json.getString("unit"));
                                }

                                if (json.has("height")) {
                                        data.setHeight(json.getInt("height"));
                                }

                                if (json.has("installationTypeName")) {
                                        data.setInstallationTypeName(json.getString("installationTypeName"));
                                }

                                if (json.has("intmaxPrice")) {
                                        data.setIntmaxPrice(json.getInt("intmaxPrice"));
                                }

                                if (json.has("price")) {
                                        data.setPrice(json.getInt("price"));
                                }
                                if (json.has("spaceName")) {
                                        data.setSpaceName(json.getString("spaceName"));
                                }

                                if (json.has("totalPrice")) {
                                        data.setTotalPrice(json.getInt("totalPrice"));
                                }

                                if (json.has("trackTypeName")) {
                                        data.setTrackTypeName(json.getString("trackTypeName"));
                                }

                                if (json.has("videoUrl")) {
                                        data.setVideoUrl(json.getString("videoUrl"));
                                }
                                if (json.has("isHeigthText")) {
                                        data.setIsHeigthText(json.getString("isHeigthText"));
                                }
                                if (json.has("layerName")) {
                                        data.setLayerName(json.getString("layerName"));
                                }
                                if (json.has("mantleName")) {
                                        data.setMantleName(json.getString("mantleName"));
                                }

                                if (json.has("weight")) {
                                        data.setWeight(json.getInt("weight"));
                                }


                                // The list is created on the first element, which is why an empty
                                // array leaves datas null.
                                if (datas  == null) {
                                       datas = new ArrayList() ;
                                }
                                datas.add(data);
                        }

                }

        }


        public int getMaxPrice() {
                return maxPrice;
        }

        public void setMaxPrice(int maxPrice) {
                this.maxPrice = maxPrice;
        }

        public int getNumber() {
                return number;
        }

        public void setNumber(int number) {
                this.number = number;
        }

        public String getShoppName() {
                return shoppName;
        }

        public void setShoppName(String shoppName) {
                this.shoppName = shoppName;
        }

        /**
         * Returns StringUtils.normalize applied to the stored unit rather than the field itself.
         * Every other getter returns its field unchanged.
         */
        public String getUnit() {
                return StringUtils.normalize(unit);
        }

        public void setUnit(String unit) {
                this.unit = unit;
        }

        public int getHeight() {
                return height;
        }

        public void setHeight(int height) {
                this.height = height;
        }

        public String getInstallationTypeName() {
                return installationTypeName;
        }

        public void setInstallationTypeName(String installationTypeName) {
                this.installationTypeName = installationTypeName;
        }

        public int getIntmaxPrice() {
                return intmaxPrice;
        }

        public void setIntmaxPrice(int intmaxPrice) {
                this.intmaxPrice = intmaxPrice;
        }

        public int getPrice() {
                return price;
        }

        public void setPrice(int price) {
                this.price = price;
        }

        public String getSpaceName() {
                return spaceName;
        }

        public void setSpaceName(String spaceName) {
                this.spaceName = spaceName;
        }

        public int getTotalPrice() {
                return totalPrice;
        }

        public void setTotalPrice(int totalPrice) {
                this.totalPrice = totalPrice;
        }

        public String getTrackTypeName() {
                return trackTypeName;
        }

        public void setTrackTypeName(String trackTypeName) {
                this.trackTypeName = trackTypeName;
        }

        public int getWeight() {
                return weight;
        }

        public void setWeight(int weight) {
                this.weight = weight;
        }

        public String getVideoUrl() {
                return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
        }

        public String getIsHeigthText() {
                return isHeigthText;
        }

        public void setIsHeigthText(String isHeigthText) {
                this.isHeigthText = isHeigthText;
        }

        public String getLayerName() {
                return layerName;
        }

        public void setLayerName(String layerName) {
                this.layerName = layerName;
        }

        public String getMantleName() {
                return mantleName;
        }

        public void setMantleName(String mantleName) {
                this.mantleName = mantleName;
        }
}
