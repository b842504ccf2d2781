/*
 * Loads an order bean from the JSON file for a given id, taking its context object, so tests can
 * pass the same order the detail request answers with.
 */
package com.synovo.fitter.module.order;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synovo.publicmodel.bean.OrderModel;

import java.io.FileReader;
import java.io.IOException;

/** A sample order as the stand-in server's order detail answer holds it. */
public final class SampleOrder {
    private SampleOrder() {
    }

    public static OrderModel.OrderBean of(String id) {
        // The path is relative to the working directory, so tests must run from the directory
        // holding stubs.
        try (FileReader in = new FileReader("stubs/backend/data/api/v1/order/details/queryOrderDetails/" + id + ".json")) {
            // The file is parsed to a JsonObject first, so only its context member is mapped to
            // the bean.
            return new Gson().fromJson(new Gson().fromJson(in, JsonObject.class).get("context"), OrderModel.OrderBean.class);
        } catch (IOException e) {
            // A missing or unreadable file fails the test as an AssertionError.
            throw new AssertionError(e);
        }
    }
}
