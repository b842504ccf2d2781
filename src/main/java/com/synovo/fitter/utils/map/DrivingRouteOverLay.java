/*
 * Draws one driving route from a route-search DrivePath on an AMap. The constructor converts the
 * start and end points and keeps the route; addToMap then walks the steps, putting a node marker
 * at each step's first point and gathering every step point and traffic segment. It draws either
 * one traffic-coloured line or one plain blue line, then the through-point, start and end markers.
 * Each marker and line is kept in a list, so removeFromMap, hideInfoWindow and
 * setNodeIconVisibility reach only what this object added. zoomToSpan reads the points gathered by
 * addToMap, so calling it first frames only the start, end and through points.
 */
package com.synovo.fitter.utils.map;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.TMC;

import java.util.ArrayList;
import java.util.List;

/**
 * 驾车路线图层：在地图上画出一条驾车路线（起点、终点、途经点、每一步的节点和路线）
 */
public class DrivingRouteOverLay {

    private final AMap mAMap;
    private final DrivePath mDrivePath;
    private final LatLng mStartPoint;
    private final LatLng mEndPoint;
    /**
     * Kept by reference and read both when markers are added and when the camera is framed.
     */
    private final List<LatLonPoint> mThroughPoints;

    /**
     * Step node markers are tagged with NODE, and every other marker is tagged null.
     */
    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<Polyline> mPolylines = new ArrayList<>();
    /**
     * Start point, each step point in order, then end point; rebuilt by addToMap and read by
     * zoomToSpan.
     */
    private final List<LatLng> mLinePoints = new ArrayList<>();

    /**
     * Used as the initial visibility of node markers made later; setNodeIconVisibility also
     * updates the ones already on the map.
     */
    private boolean mNodeIconVisible = true;
    private boolean mColorfulLine = true;
    private float mLineWidth = 18f;

    public DrivingRouteOverLay(Context context, AMap aMap, DrivePath path, LatLonPoint start,
                               LatLonPoint end, List<LatLonPoint> throughPoints) {
        mAMap = aMap;
        mDrivePath = path;
        mStartPoint = toLatLng(start);
        mEndPoint = toLatLng(end);
        mThroughPoints = throughPoints;
    }

    /**
     * 设置节点marker是否显示
     */
    public void setNodeIconVisibility(boolean visible) {
        mNodeIconVisible = visible;
        for (Marker marker : mMarkers) {
            // Compared by identity with the NODE sentinel, so the through, start and end markers
            // keep their visibility.
            if (marker.getObject() == NODE) {
                marker.setVisible(visible);
            }
        }
    }

    /**
     * 是否用颜色展示交通拥堵情况
     */
    public void setIsColorfulline(boolean colorful) {
        // Read only inside addToMap, so it takes effect on the next call to addToMap.
        mColorfulLine = colorful;
    }

    /**
     * 把路线加到地图上
     */
    public void addToMap() {
        if (mAMap == null || mDrivePath == null) {
            return;
        }
        // Clearing stops points from doubling on a second call, but markers and lines from an
        // earlier call stay on the map until removeFromMap.
        mLinePoints.clear();
        mLinePoints.add(mStartPoint);
        List<TMC> tmcs = new ArrayList<>();
        List<DriveStep> steps = mDrivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                // A step with no points adds neither a node marker nor any line points.
                if (polyline == null || polyline.isEmpty()) {
                    continue;
                }
                // Centred marker at the step's first point, with the step's action as title and
                // its instruction as snippet.
                addMarker(new MarkerOptions()
                        .position(toLatLng(polyline.get(0)))
                        .title(step.getAction())
                        .snippet(step.getInstruction())
                        .anchor(0.5f, 0.5f)
                        .visible(mNodeIconVisible)
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE)), NODE);
                for (LatLonPoint point : polyline) {
                    mLinePoints.add(toLatLng(point));
                }
                if (step.getTMCs() != null) {
                    tmcs.addAll(step.getTMCs());
                }
            }
        }
        mLinePoints.add(mEndPoint);

        // The coloured line needs the flag and at least one step carrying traffic data; with
        // colours on but no TMC in any step, the plain line is drawn.
        if (mColorfulLine && !tmcs.isEmpty()) {
            addColorfulLine(tmcs);
        } else {
            mPolylines.add(mAMap.addPolyline(new PolylineOptions()
                    .addAll(mLinePoints)
                    .width(mLineWidth)
                    .color(Color.parseColor("#537EDC"))));
        }

        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                addMarker(new MarkerOptions()
                        .position(toLatLng(point))
                        .title("途经点")
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_ORANGE)), null);
            }
        }
        // Start and end markers are added last, after the lines and the through points.
        addMarker(new MarkerOptions()
                .position(mStartPoint)
                .title("起点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)), null);
        addMarker(new MarkerOptions()
                .position(mEndPoint)
                .title("终点")
                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)), null);
    }

    /**
     * 按路况分段着色：每段是一条颜色随路况变化的线
     */
    private void addColorfulLine(List<TMC> tmcs) {
        // Points and colors are filled in step so that colorValues gives each point its own
        // colour.
        List<LatLng> points = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();
        points.add(mStartPoint);
        // The caller passes only a non-empty list, so get(0) exists; the start point takes the
        // first segment's colour.
        colors.add(colorOf(tmcs.get(0).getStatus()));
        for (TMC tmc : tmcs) {
            int color = colorOf(tmc.getStatus());
            // A segment with no points adds nothing to either list.
            if (tmc.getPolyline() == null) {
                continue;
            }
            for (LatLonPoint point : tmc.getPolyline()) {
                points.add(toLatLng(point));
                colors.add(color);
            }
        }
        points.add(mEndPoint);
        // The end point repeats the last colour so both lists stay the same length: start, two
        // segments of 3 points each, then end gives 8 points and 8 colours.
        colors.add(colors.get(colors.size() - 1));
        mPolylines.add(mAMap.addPolyline(new PolylineOptions()
                .addAll(points)
                .width(mLineWidth)
                .colorValues(colors)));
    }

    /**
     * Statuses are matched exactly; null or any other text gets the same blue as the plain line.
     */
    private static int colorOf(String status) {
        if ("畅通".equals(status)) {
            return Color.GREEN;
        } else if ("缓行".equals(status)) {
            return Color.YELLOW;
        } else if ("拥堵".equals(status)) {
            return Color.RED;
        } else if ("严重拥堵".equals(status)) {
            return Color.parseColor("#990033");
        }
        return Color.parseColor("#537EDC");
    }

    /**
     * 去掉本图层加到地图上的所有marker和线
     */
    public void removeFromMap() {
        // Markers and lines come off the map and both lists are emptied, while mLinePoints is
        // kept, so zoomToSpan still frames the old route.
        for (Marker marker : mMarkers) {
            marker.remove();
        }
        for (Polyline polyline : mPolylines) {
            polyline.remove();
        }
        mMarkers.clear();
        mPolylines.clear();
    }

    /**
     * 隐藏本图层所有marker的信息窗
     */
    public void hideInfoWindow() {
        for (Marker marker : mMarkers) {
            marker.hideInfoWindow();
        }
    }

    /**
     * 移动地图使整条路线可见
     */
    public void zoomToSpan() {
        if (mAMap == null || mStartPoint == null || mEndPoint == null) {
            return;
        }
        LatLngBounds.Builder builder = LatLngBounds.builder();
        builder.include(mStartPoint);
        builder.include(mEndPoint);
        // Empty until addToMap has run.
        for (LatLng point : mLinePoints) {
            builder.include(point);
        }
        if (mThroughPoints != null) {
            for (LatLonPoint point : mThroughPoints) {
                builder.include(toLatLng(point));
            }
        }
        // Animates the camera to the bounds with 100 pixels of padding on each side.
        mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }

    /**
     * A plain object used only as an identity tag for step node markers.
     */
    private static final Object NODE = new Object();

    private void addMarker(MarkerOptions options, Object tag) {
        Marker marker = mAMap.addMarker(options);
        // A marker the map did not return is neither tagged nor tracked.
        if (marker != null) {
            marker.setObject(tag);
            mMarkers.add(marker);
        }
    }

    /**
     * Converts a route-service point into the map's coordinate type.
     */
    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
