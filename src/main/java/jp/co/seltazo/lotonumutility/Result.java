/*
 * Holds one draw result with its numbers, per-unit prize lists, sales amount and carry-over. It
 * moves between Android components as a Parcelable. Storage goes through the static DBA accessor,
 * which must be assigned before save or purchases is called.
 */
package jp.co.seltazo.lotonumutility;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class Result implements Comparator<Purchase>, Parcelable {

    public long id;
    public   String      time;
    public   Date        drawedAt;
    public ArrayList<String> nums = new ArrayList<>();
    public ArrayList<String> units = new ArrayList<>();
    public ArrayList<String> winAmounts = new ArrayList<>();
    public   String      salesAmount;
    public   String      carryOver;
    public static final int PER_GET = 10;
    public  static DBAccessor        DBA;
    public Result() {}

    //
    // parcelable
    //
    protected Result(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other would shift every later field.
        id = in.readLong();
        time = in.readString();
        // The date travels as a Serializable and is cast back here.
        drawedAt = (Date) in.readSerializable();
        nums = in.createStringArrayList();
        units = in.createStringArrayList();
        winAmounts = in.createStringArrayList();
        salesAmount = in.readString();
        carryOver = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.time);
        dest.writeSerializable(this.drawedAt);
        dest.writeStringList(this.nums);
        dest.writeStringList(this.units);
        dest.writeStringList(this.winAmounts);
        dest.writeString(this.salesAmount);
        dest.writeString(this.carryOver);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };


    public List<Purchase> purchases() {
        return DBA.purchases(this);
    }

    public interface DBAccessor {
        void save(Result p);
        List<Purchase> purchases(Result r);
        void deleteAll();
        Result find(String time);
        List<Result> getResult(DateTime dt);
    }

    @Override
    public int compare(Purchase lhs, Purchase rhs) {
        // Orders purchases by ascending id and returns 0 only for equal ids. Comparing instead of
        // subtracting avoids a long-to-int overflow.
        return lhs.id == rhs.id ? 0 : lhs.id > rhs.id ? 1 : -1;
    }

    public void save() {
        // 未保存なら同じ time の既存レコードの ID を引き継ぐ
        if ( 0 == this.id ) {
            Result r = DBA.find(this.time);
            if ( null != r ) {
                this.id = r.id;
            }
        }
        DBA.save(this);
    }
}
