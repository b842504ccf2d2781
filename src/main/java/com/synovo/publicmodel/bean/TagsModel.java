/*
 * Holds a server reply listing tags to choose from; each TagsBean carries server data (id, name,
 * content, type) plus fields a screen changes while the user chooses. The setters on name, type,
 * windowName, use and select let one list be edited and marked in place rather than fetched again.
 */
package com.synovo.publicmodel.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tags offered for a choice (reasons, rooms, install surfaces, window names...).
 */
public class TagsModel implements Serializable {
    private String code;
    private String message;
    private List<TagsBean> context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<TagsBean> getContext() {
        return context;
    }

    /**
     * One tag; windowName, windowCode, img and use serve the window-name tags of the measure
     * screen.
     */
    public static class TagsBean implements Serializable {
        private String id;
        private String name;
        private String content;
        /**
         * Has a setter, so a tag's type can change locally after it arrives; typeName has no
         * setter and does not follow that change.
         */
        private int type;
        private String typeName;
        private String img;
        private String windowCode;
        private String windowName;
        /**
         * use and select are separate flags, both false by default, and nothing in this class ties
         * one to the other.
         */
        private boolean use;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getImg() {
            return img;
        }

        public String getWindowCode() {
            return windowCode;
        }

        public String getWindowName() {
            return windowName;
        }

        /**
         * windowName has a setter but windowCode does not, so renaming a window keeps its code.
         */
        public void setWindowName(String windowName) {
            this.windowName = windowName;
        }

        public boolean isUse() {
            return use;
        }

        public void setUse(boolean use) {
            this.use = use;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
