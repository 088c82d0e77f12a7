// Stands in for the Maps SDK MarkerOptions: where a marker sits, its texts, anchor and icon.
package markers;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

import adtracking.TaggedHolder;
import wrappers.WrappedObject;

public final class MarkerSpec implements Parcelable {
    public LatLng position;
    public String title;
    public String snippet;
    /** The marker icon; its descriptor wraps the hue of a default marker. */
    public TaggedHolder icon;
    public float anchorU = 0.5f;
    public float anchorV = 1.0f;
    public boolean visible = true;
    public boolean flat;
    public float rotation;
    public float infoAnchorU = 0.5f;
    public float infoAnchorV;
    public float alpha = 1.0f;
    public int zOrder;
    public int markerType;
    /** Hue of the icon as read back from a parcel, NaN without icon. */
    public float hue = Float.NaN;

    public MarkerSpec() {
    }

    public float iconHue() {
        if (icon != null && icon.payload instanceof WrappedObject && ((WrappedObject) icon.payload).wrapped instanceof Float) {
            return (Float) ((WrappedObject) icon.payload).wrapped;
        }
        return hue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(position, flags);
        dest.writeString(title);
        dest.writeString(snippet);
        // The icon is parcelled only as this hue float (NaN without an icon), unlike the Maps SDK
        // MarkerOptions, which writes the icon's descriptor as a binder.
        dest.writeFloat(iconHue());
        dest.writeFloat(anchorU);
        dest.writeFloat(anchorV);
        dest.writeInt(visible ? 1 : 0);
        dest.writeInt(flat ? 1 : 0);
        dest.writeFloat(rotation);
        dest.writeFloat(infoAnchorU);
        dest.writeFloat(infoAnchorV);
        dest.writeFloat(alpha);
        dest.writeInt(zOrder);
        dest.writeInt(markerType);
    }

    public static final Creator<MarkerSpec> CREATOR = new Creator<MarkerSpec>() {
        @Override
        public MarkerSpec createFromParcel(Parcel in) {
            MarkerSpec spec = new MarkerSpec();
            spec.position = in.readParcelable(LatLng.class.getClassLoader());
            spec.title = in.readString();
            spec.snippet = in.readString();
            // Only hue is filled here and icon stays null, so the copy's iconHue() returns this
            // value.
            spec.hue = in.readFloat();
            spec.anchorU = in.readFloat();
            spec.anchorV = in.readFloat();
            spec.visible = in.readInt() != 0;
            spec.flat = in.readInt() != 0;
            spec.rotation = in.readFloat();
            spec.infoAnchorU = in.readFloat();
            spec.infoAnchorV = in.readFloat();
            spec.alpha = in.readFloat();
            spec.zOrder = in.readInt();
            spec.markerType = in.readInt();
            return spec;
        }

        @Override
        public MarkerSpec[] newArray(int size) {
            return new MarkerSpec[size];
        }
    };
}
