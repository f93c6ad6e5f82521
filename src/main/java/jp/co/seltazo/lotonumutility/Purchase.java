/*
 * Holds one purchase record: an id, optional start and end dates, a type string and a list of
 * number strings. It can be sent through a Parcel, and save persists it through the static DBA
 * accessor.
 */
package jp.co.seltazo.lotonumutility;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

public class Purchase implements Parcelable {
    /**
     * Must be assigned before any save call, or save throws NullPointerException.
     */
    public static DBAccessor DBA;

    public static final Creator<Purchase> CREATOR = new Creator<Purchase>() {
        @Override
        public Purchase createFromParcel(Parcel in) {
            return new Purchase(in);
        }

        @Override
        public Purchase[] newArray(int size) {
            return new Purchase[size];
        }
    };

    public ArrayList<String> nums = new ArrayList<>();

    public long id;

    // Purchaseでテーブルから読み取ったUnixtTimeをDate型に変化させて取得できるようになる
    public Date startAt;

    public Date endAt;

    public String purchaseType;

    public Purchase() {
    }

    /**
     * Reads fields in exactly the order that writeToParcel writes them. Changing one order without
     * the other corrupts every field after the change.
     */
    protected Purchase(Parcel in) {
        id = in.readLong();
        startAt = (Date) in.readSerializable();
        endAt = (Date) in.readSerializable();
        nums = in.createStringArrayList();
        purchaseType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeSerializable(startAt);
        dest.writeSerializable(endAt);
        dest.writeStringList(nums);
        dest.writeString(purchaseType);
    }

    public boolean expire(){
        // Date.compareTo returns -1 only when endAt is strictly earlier than now. A null endAt
        // therefore never expires, and an endAt equal to now does not expire.
        if(endAt != null && -1 == endAt.compareTo(new Date())){
            return true;
        }
        return false;
    }

    public void save(){
        Purchase.DBA.save(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public interface DBAccessor {
        void save(Purchase p);
    }

}
