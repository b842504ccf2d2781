package cn.udesk.config;

import java.util.List;
import java.util.Map;

import cn.udesk.callback.IFunctionItemClickCallBack;
import cn.udesk.model.FunctionMode;
import udesk.core.model.Product;

/**
 * Stands in for the Udesk SDK's chat configuration: holds what the app sets. Small video (the
 * SDK's own camera screen) is on, as the app expects on Android 5 and later.
 */
public class UdeskConfig {

    public boolean isUseSmallVideo = true;
    public String customerUrl;
    public Map<String, String> defaultUserInfo;
    public Map<String, String> definedUserRoplist;
    public boolean isUserForm;
    public boolean isUserSDkPush;
    public Product product;
    public List<FunctionMode> extreFunctions;
    public IFunctionItemClickCallBack functionItemClickCallBack;

    public static class Builder {
        private final UdeskConfig config = new UdeskConfig();

        public Builder setCustomerUrl(String customerUrl) {
            config.customerUrl = customerUrl;
            return this;
        }

        public Builder setDefaultUserInfo(Map<String, String> defaultUserInfo) {
            config.defaultUserInfo = defaultUserInfo;
            return this;
        }

        public Builder setDefinedUserRoplist(Map<String, String> definedUserRoplist) {
            config.definedUserRoplist = definedUserRoplist;
            return this;
        }

        public Builder setUserForm(boolean userForm) {
            config.isUserForm = userForm;
            return this;
        }

        public Builder setUserSDkPush(boolean userSDkPush) {
            config.isUserSDkPush = userSDkPush;
            return this;
        }

        public Builder setProduct(Product product) {
            config.product = product;
            return this;
        }

        public Builder setExtreFunctions(List<FunctionMode> functions, IFunctionItemClickCallBack callBack) {
            config.extreFunctions = functions;
            config.functionItemClickCallBack = callBack;
            return this;
        }

        public UdeskConfig build() {
            return config;
        }
    }
}
