package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.appset.zza;

/**
 * A creator for a {@link zza} object.
 */
public final class AppSetIdCreator implements Parcelable.Creator<zza> {

    @Override
    public final zza createFromParcel(Parcel parcel) {
        int end = y1.a_2.J(parcel);
        // Either value stays null when its field number never appears in the parcel.
        String firstValue = null;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = y1.a_2.C(parcel);
            // Field numbers 1 and 2 fill the two constructor arguments; if one repeats, the last
            // value read wins.
            switch (y1.a_2.v(header)) {
                case 1:
                    firstValue = y1.a_2.p(parcel, header);
                    break;
                case 2:
                    secondValue = y1.a_2.p(parcel, header);
                    break;
                default:
                    y1.a_2.I(parcel, header);
            }
        }
        y1.a_2.u(parcel, end);
        return new zza(firstValue, secondValue);
    }

    @Override
    public final zza[] newArray(int i) {
        return new zza[i];
    }
}
