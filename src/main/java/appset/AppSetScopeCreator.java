/*
 * Rebuilds a zzc from a SafeParcel-encoded Parcel by reading tagged fields until the end offset
 * given by the object header. Field 1 is read as a String and field 2 as an int, and fields with
 * other ids are skipped.
 */
package appset;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.appset.zzc;

/**
 * A creator for {@link zzc} objects.
 */
public final class AppSetScopeCreator implements Parcelable.Creator<zzc> {

    @Override
    public final zzc createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String stringValue = null;
        // Stays 0 when the parcel has no field 2.
        int intValue = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    stringValue = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    intValue = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Checks that the last field ended exactly at the header's end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzc(stringValue, intValue);
    }

    @Override
    public final zzc[] newArray(int i) {
        return new zzc[i];
    }
}
