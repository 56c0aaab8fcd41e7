/*
 * Rebuilds a zza from a SafeParcel-encoded Parcel. validateObjectHeader returns the end offset,
 * and the loop reads tagged fields in any order until it reaches that offset. Fields 1 and 2 are
 * each read as a String, and fields with any other id are skipped.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.appset.zza;

/**
 * A creator for a {@link zza} object.
 */
public final class AppSetIdCreator implements Parcelable.Creator<zza> {

    @Override
    public final zza createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Both values stay null when the parcel has no field with that id, and zza then receives
        // null.
        String firstValue = null;
        String secondValue = null;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    firstValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    secondValue = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that reading stopped exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zza(firstValue, secondValue);
    }

    @Override
    public final zza[] newArray(int i) {
        return new zza[i];
    }
}
