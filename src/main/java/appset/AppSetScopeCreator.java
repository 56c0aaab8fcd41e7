package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zzc;

/**
 * A creator for {@link zzc} objects.
 */
public final class AppSetScopeCreator implements Parcelable.Creator<zzc> {

    @Override
    public final zzc createFromParcel(Parcel parcel) {
        int end = y1.a_2.J(parcel);
        String stringValue = null;
        // A missing field 2 leaves the int at 0, and a missing field 1 leaves the string null.
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = y1.a_2.C(parcel);
            // Field order in the parcel does not matter, and a repeated field keeps the last value
            // read.
            switch (y1.a_2.v(header)) {
                case 1:
                    stringValue = y1.a_2.p(parcel, header);
                    break;
                case 2:
                    intValue = y1.a_2.E(parcel, header);
                    break;
                default:
                    y1.a_2.I(parcel, header);
            }
        }
        y1.a_2.u(parcel, end);
        return new zzc(stringValue, intValue);
    }

    @Override
    public final zzc[] newArray(int i) {
        return new zzc[i];
    }
}
