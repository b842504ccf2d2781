/*
 * Response holder for upload credentials. FileBean carries either a single upload token or the
 * endpoint, bucket and temporary key fields; fileUrl is set in both cases and is the base of the
 * uploaded file's address.
 */
package com.synovo.publicmodel.bean;

/**
 * Upload credentials: a Qiniu upload token, or (as CommentBean<FileBean>) temporary OSS keys, with
 * the base URL the uploaded file is reached at.
 */
public class FileModel {
    private String code;
    private String message;
    private FileBean context;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public FileBean getContext() {
        return context;
    }

    /**
     * context is printed through FileBean.toString, which shows only fileUrl and upToken.
     */
    @Override
    public String toString() {
        return "{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", context=" + context +
                '}';
    }

    public static class FileBean {
        /**
         * upToken belongs to the token style and the fields below it to the temporary-key style; a
         * caller reads whichever set its upload path needs.
         */
        private String upToken;
        private String fileUrl;
        private String endpoint;
        private String bucket;
        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getUpToken() {
            return upToken;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public String getEndpoint() {
            return endpoint;
        }

        public String getBucket() {
            return bucket;
        }

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }

        /**
         * Only fileUrl and upToken are printed; the endpoint, bucket, key and security token
         * fields never appear in this output.
         */
        @Override
        public String toString() {
            return "{" +
                    "fileUrl='" + fileUrl + '\'' +
                    ", upToken='" + upToken + '\'' +
                    '}';
        }
    }
}
