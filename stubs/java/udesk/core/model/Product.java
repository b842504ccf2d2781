package udesk.core.model;

import java.util.List;

/** Stands in for the Udesk SDK's product card sent into a chat: name, link and lines of text. */
public class Product {
    private String name;
    private String url;
    private List<ParamsBean> params;

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setParams(List<ParamsBean> params) {
        this.params = params;
    }

    /** One line of the card: text, colour, size, and whether it folds or breaks. */
    public static class ParamsBean {
        private String text;
        private String color;
        private boolean fold;
        private boolean breakX;
        private int size;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setFold(boolean fold) {
            this.fold = fold;
        }

        public void setBreakX(boolean breakX) {
            this.breakX = breakX;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }
}
