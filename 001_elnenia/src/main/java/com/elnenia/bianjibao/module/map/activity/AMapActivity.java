/*
 * Shows a 2D AMap map where the user taps to pick a point. The chosen point, or else the device's
 * current position, is shown in the latitude and longitude labels, and a picked point's
 * coordinates are saved as strings in SpoofStore. The activity is the map's location source: the
 * map calls activate, which creates and starts a battery-saving location client, and deactivate,
 * which stops and destroys it. Each position the client reports goes through onLocationChanged and
 * back to the map's listener. The activity forwards its own lifecycle calls to the map view.
 */
package com.elnenia.bianjibao.module.map.activity;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.elnenia.bianjibao.R;
import com.elnenia.bianjibao.core.SpoofStore;
import com.elnenia.bianjibao.util.LogUtil;

public class AMapActivity extends AppCompatActivity implements AMapLocationListener, AMap.OnMapClickListener, AMap.OnMyLocationChangeListener, LocationSource {
    /**
     * Created in activate and set back to null in deactivate; null means no location updates are
     * running.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    MapView mapView;
    private AMap aMap;
    /**
     * Listener handed in by the map in activate; successful positions are passed to it so the map
     * can draw the user's position, and it is null after deactivate.
     */
    private OnLocationChangedListener locationChangedListener;

    @Bind(R.id.tv_latitude)
    TextView mTvLatitude;
    @Bind(R.id.tv_longitude)
    TextView mTvLongitude;

    /**
     * Set by the first map tap and never reset, so after any tap the labels keep the picked point
     * instead of live positions.
     */
    private boolean pointPicked =false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_map);
        // Binding must follow setContentView, because the binder looks the labels up in the
        // inflated layout.
        ButterKnife.bind(this);

        mapView = this.findViewById(R.id.map);
        // MapView needs the activity's lifecycle passed to it, and its onCreate must run before
        // getMap; the resume, pause, destroy and save-state overrides below do the rest of this
        // forwarding.
        mapView.onCreate(savedInstanceState);

        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.setOnMapClickListener(this);

        MyLocationStyle locationStyle = new MyLocationStyle();
        // The interval is in milliseconds, so the map asks for a position every 2 seconds, and
        // follow mode keeps the camera on it.
        locationStyle.interval(2000);
        locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW);

        aMap.setMyLocationStyle(locationStyle);
        // The location source is registered before my-location is enabled, because enabling it
        // makes the map call activate on this activity.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        // The client may already have been destroyed and set to null by deactivate, so it is
        // checked first.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        pointPicked = true;
        // Clearing removes the previous marker, and with it every other overlay on the map, so
        // only the newest picked point is shown.
        aMap.clear();
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.draggable(true);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_position)));
        String position = "经度：" + latLng.longitude + ",纬度：" + latLng.latitude;
        String latitude = "纬度 ";
        latitude += latLng.latitude;
        String longitude = "经度 ";
        longitude += latLng.longitude;
        mTvLatitude.setText(latitude);
        mTvLongitude.setText(longitude);
        options.title(position);
        aMap.addMarker(options);
        // Coordinates are stored as decimal text by appending an empty string, e.g. 39.9 becomes
        // "39.9"; whatever reads these keys must parse them back.
        SpoofStore.putValue("latitude_map", latLng.latitude + "");
        SpoofStore.putValue("longitude_map", latLng.longitude + "");
    }

    @Override
    public void onMyLocationChange(Location location) {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        locationChangedListener = listener;
        // Because of this check, a repeated activate only swaps the listener and does not start a
        // second client.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            locationClient.setLocationListener(this);
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            // 设置定位参数
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        // Setting it to null lets a later activate build a new client.
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Positions that arrive after deactivate, or with no location object, are dropped. The
        // inner null test repeats this one, so the else branch handles only non-success error
        // codes.
        if (locationChangedListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {

                if (!pointPicked){
                    String latitude = "纬度 ";
                    latitude += amapLocation.getLatitude();
                    String longitude = "经度 ";
                    longitude += amapLocation.getLongitude();
                    mTvLatitude.setText(latitude);
                    mTvLongitude.setText(longitude);
                }

                locationChangedListener.onLocationChanged(amapLocation);

            } else {
                // A failed position is only logged; the labels and the map are not updated.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo();

                LogUtil.log(errText);
            }
        }
    }

    @OnClick(R.id.position_back)
    public void onViewClicked() {
        finish();
    }
}
