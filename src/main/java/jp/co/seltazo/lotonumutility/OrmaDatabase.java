/*
 * Wraps a single RxOrmaConnection and hands out per-table helpers for the Purchase, Result and
 * Info models: relations, selectors, updaters, deleters, cursor readers and inserters. Each helper
 * is bound to this shared connection and to its table's schema singleton. The nested Builder takes
 * an Android Context, reports SCHEMA_HASH, fills in its defaults and creates the connection with
 * SCHEMAS. Transactions run a Runnable synchronously on that connection, and the Completable forms
 * defer the same call until subscription.
 */
package jp.co.seltazo.lotonumutility;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import com.github.gfx.android.orma.DatabaseHandle;
import com.github.gfx.android.orma.ModelFactory;
import com.github.gfx.android.orma.OrmaDatabaseBuilderBase;
import com.github.gfx.android.orma.Schema;
import com.github.gfx.android.orma.annotation.OnConflictAlgorithm;
import com.github.gfx.android.orma.rx.RxInserter;
import com.github.gfx.android.orma.rx.RxOrmaConnection;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import jp.co.seltazo.bingo5secretary.Info;
import jp.co.seltazo.bingo5secretary.Info_Deleter;
import jp.co.seltazo.bingo5secretary.Info_Relation;
import jp.co.seltazo.bingo5secretary.Info_Schema;
import jp.co.seltazo.bingo5secretary.Info_Selector;
import jp.co.seltazo.bingo5secretary.Info_Updater;

public class OrmaDatabase implements DatabaseHandle {
    /**
     * Handed to the builder base only through Builder.getSchemaHash; the string is used as
     * written, not computed from SCHEMAS here.
     */
    public  static String SCHEMA_HASH = "9C723746C3D1D2273E7E160AD1897A5F80A65253B524710AE9244755CEF4C350";

    /**
     * This list, in this order, is both what getSchemas returns and what build passes to the new
     * connection. Arrays.asList yields a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    public static final List<Schema<?>> SCHEMAS = Arrays.asList(
            Purchase_Schema.INSTANCE
            ,  Result_Schema.INSTANCE
            ,  Info_Schema.INSTANCE
    );

    /**
     * The object's only state. Every helper returned below is built on it, so they all share one
     * database and its transactions.
     */
    private final RxOrmaConnection connection;

    /**
     * Any connection is accepted. build passes one created with SCHEMAS, which is the case the
     * per-table helpers expect.
     */
    public OrmaDatabase(RxOrmaConnection connection) {
        this.connection = connection;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    @Override
    public List<Schema<?>> getSchemas() {
        return SCHEMAS;
    }

    /**
     * Does no work beyond making the connection open its writable database. Any schema setup or
     * failure, declared as SQLiteConstraintException, surfaces from that call.
     */
    public void migrate() throws SQLiteConstraintException {
        connection.getWritableDatabase();
    }



    @Override
    public RxOrmaConnection getConnection() {
        return connection;
    }

    // transaction operations

    public void transactionSync(Runnable task) {
        // Blocks the caller until the task has run inside an exclusive transaction on the shared
        // connection.
        connection.transactionSync(task);
    }

    public void transactionNonExclusiveSync(Runnable task) {
        // Like transactionSync but non-exclusive, which lets other connections keep reading while
        // the task runs.
        connection.transactionNonExclusiveSync(task);
    }

    public Completable transactionAsCompletable(final Runnable task) {
        // Completable.fromRunnable defers the work: nothing runs until subscription, and then it
        // runs on the subscribing thread. Each new subscription runs the task again in a fresh
        // transaction, and an exception thrown by the task reaches the subscriber as onError.
        return Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                transactionSync(task);
            }
        });
    }

    public Completable transactionNonExclusiveAsCompletable(final Runnable task) {
        // Same deferral as transactionAsCompletable, wrapping the non-exclusive transaction
        // instead.
        return Completable.fromRunnable(new Runnable() {
            @Override
            public void run() {
                transactionNonExclusiveSync(task);
            }
        });
    }



    public void deleteAll() {
        // Delegates to the connection, so it is not scoped to one model; it affects every table
        // that connection manages.
        connection.deleteAll();
    }
    
    // model operations

    public Purchase newPurchaseFromCursor(Cursor cursor) {
        // Reads from column offset 0. The cursor row must therefore begin with Purchase's columns
        // in that schema's order.
        return Purchase_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    
    public Purchase createPurchase(ModelFactory<Purchase> factory) {
        // Delegates to the connection with Purchase's schema, so the factory's model is handled as
        // a Purchase row.
        return connection.createModel(Purchase_Schema.INSTANCE, factory);
    }




        
    /** you can select Purchase via the returned relation */
    public Purchase_Relation relationOfPurchase() {
        // Every call builds a new relation, so conditions added by one caller never leak into
        // another's.
        return new Purchase_Relation(connection, Purchase_Schema.INSTANCE);
    }
        
    public Purchase_Selector selectFromPurchase() {
        return new Purchase_Selector(connection, Purchase_Schema.INSTANCE);
    }
        
    /** you can update Purchase via the returned updater */
    public Purchase_Updater updatePurchase() {
        return new Purchase_Updater(connection, Purchase_Schema.INSTANCE);
    }
        
    /** you can delete Purchase via the returned deleter */
    public Purchase_Deleter deleteFromPurchase() {
        return new Purchase_Deleter(connection, Purchase_Schema.INSTANCE);
    }


        
    /** insert one Purchase */
    public long insertIntoPurchase(Purchase element) {
        // Uses the defaults of prepareInsertIntoPurchase and closes the inserter after this one
        // row. It returns the long that executeAndClose yields for that row. With NONE as the
        // conflict rule, a constraint violation is raised rather than ignored or replaced.
        return prepareInsertIntoPurchase().executeAndClose(element);
    }
        
    /**
     * Create an object to perform bulk-inserting
     */
    public RxInserter<Purchase> prepareInsertIntoPurchase() {
        // Defaults chain: no arguments becomes (NONE, true), and every overload ends in the
        // three-argument form below.
        return prepareInsertIntoPurchase(OnConflictAlgorithm.NONE, true);
    }
        
    /**
     * Create an object to perform bulk-inserting with onConflictAlgorithm.
     */
    public RxInserter<Purchase> prepareInsertIntoPurchase(@OnConflictAlgorithm final int onConflictAlgorithm) {
        return prepareInsertIntoPurchase(onConflictAlgorithm, true);
    }
    
    public RxInserter<Purchase> prepareInsertIntoPurchase(
            @OnConflictAlgorithm final int onConflictAlgorithm, final boolean withoutAutoId) {
        // Each call creates a new inserter that the caller owns and should close after its bulk
        // inserts.
        return new RxInserter<>(connection, Purchase_Schema.INSTANCE, onConflictAlgorithm, withoutAutoId);
    }
    
    /**
     * Create an object to perform bulk-inserting
     */
    public Single<RxInserter<Purchase>> prepareInsertIntoPurchaseAsSingle() {
        // The defaults match the synchronous overloads: NONE and true.
        return prepareInsertIntoPurchaseAsSingle(OnConflictAlgorithm.NONE, true);
    }
        
    /**
     * Create an object to perform bulk-inserting with onConflictAlgorithm.
     */
    public Single<RxInserter<Purchase>> prepareInsertIntoPurchaseAsSingle(@OnConflictAlgorithm final int onConflictAlgorithm) {
        return prepareInsertIntoPurchaseAsSingle(onConflictAlgorithm, true);
    }
    
    public Single<RxInserter<Purchase>> prepareInsertIntoPurchaseAsSingle(
            @OnConflictAlgorithm final int onConflictAlgorithm, final boolean withoutAutoId) {
        // Single.fromCallable builds the inserter lazily, once per subscription, so each
        // subscriber receives its own inserter.
        return Single.fromCallable(new Callable<RxInserter<Purchase>>() {
            @Override
            public RxInserter<Purchase> call() throws Exception {
                return new RxInserter<>(connection, Purchase_Schema.INSTANCE, onConflictAlgorithm, withoutAutoId);
            }
        });
    }

    

    public Result newResultFromCursor(Cursor cursor) {
        // Offset 0 again: the row must start with Result's columns.
        return Result_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    
    public Result createResult(ModelFactory<Result> factory) {
        return connection.createModel(Result_Schema.INSTANCE, factory);
    }




        
    /** you can select Result via the returned relation */
    public Result_Relation relationOfResult() {
        return new Result_Relation(connection, Result_Schema.INSTANCE);
    }
        
    public Result_Selector selectFromResult() {
        return new Result_Selector(connection, Result_Schema.INSTANCE);
    }
        
    /** you can update Result via the returned updater */
    public Result_Updater updateResult() {
        return new Result_Updater(connection, Result_Schema.INSTANCE);
    }
        
    /** you can delete Result via the returned deleter */
    public Result_Deleter deleteFromResult() {
        return new Result_Deleter(connection, Result_Schema.INSTANCE);
    }


        
    /** insert one Result */
    public long insertIntoResult(Result element) {
        // Same defaults as the Purchase insert, applied to the Result table.
        return prepareInsertIntoResult().executeAndClose(element);
    }
        
    /**
     * Create an object to perform bulk-inserting
     */
    public RxInserter<Result> prepareInsertIntoResult() {
        return prepareInsertIntoResult(OnConflictAlgorithm.NONE, true);
    }
        
    /**
     * Create an object to perform bulk-inserting with onConflictAlgorithm.
     */
    public RxInserter<Result> prepareInsertIntoResult(@OnConflictAlgorithm final int onConflictAlgorithm) {
        return prepareInsertIntoResult(onConflictAlgorithm, true);
    }
    
    public RxInserter<Result> prepareInsertIntoResult(
            @OnConflictAlgorithm final int onConflictAlgorithm, final boolean withoutAutoId) {
        // A new inserter per call; the caller owns it.
        return new RxInserter<>(connection, Result_Schema.INSTANCE, onConflictAlgorithm, withoutAutoId);
    }
    
    /**
     * Create an object to perform bulk-inserting
     */
    public Single<RxInserter<Result>> prepareInsertIntoResultAsSingle() {
        return prepareInsertIntoResultAsSingle(OnConflictAlgorithm.NONE, true);
    }
        
    /**
     * Create an object to perform bulk-inserting with onConflictAlgorithm.
     */
    public Single<RxInserter<Result>> prepareInsertIntoResultAsSingle(@OnConflictAlgorithm final int onConflictAlgorithm) {
        return prepareInsertIntoResultAsSingle(onConflictAlgorithm, true);
    }
    
    public Single<RxInserter<Result>> prepareInsertIntoResultAsSingle(
            @OnConflictAlgorithm final int onConflictAlgorithm, final boolean withoutAutoId) {
        // Lazy, once per subscription, as with Purchase.
        return Single.fromCallable(new Callable<RxInserter<Result>>() {
            @Override
            public RxInserter<Result> call() throws Exception {
                return new RxInserter<>(connection, Result_Schema.INSTANCE, onConflictAlgorithm, withoutAutoId);
            }
        });
    }

    

    public Info newInfoFromCursor(Cursor cursor) {
        // Info rows are read from column 0 in the same way.
        return Info_Schema.INSTANCE.newModelFromCursor(connection, cursor, 0);
    }
    
    public Info createInfo(ModelFactory<Info> factory) {
        return connection.createModel(Info_Schema.INSTANCE, factory);
    }




        
    /** you can select Info via the returned relation */
    public Info_Relation relationOfInfo() {
        return new Info_Relation(connection, Info_Schema.INSTANCE);
    }
        
    public Info_Selector selectFromInfo() {
        return new Info_Selector(connection, Info_Schema.INSTANCE);
    }
        
    /** you can update Info via the returned updater */
    public Info_Updater updateInfo() {
        return new Info_Updater(connection, Info_Schema.INSTANCE);
    }
        
    /** you can delete Info via the returned deleter */
    public Info_Deleter deleteFromInfo() {
        return new Info_Deleter(connection, Info_Schema.INSTANCE);
    }


        
    /** insert one Info */
    public long insertIntoInfo(Info element) {
        // Inserts one Info row with the NONE and true defaults.
        return prepareInsertIntoInfo().executeAndClose(element);
    }
        
    /**
     * Create an object to perform bulk-inserting
     */
    public RxInserter<Info> prepareInsertIntoInfo() {
        return prepareInsertIntoInfo(OnConflictAlgorithm.NONE, true);
    }
        
    /**
     * Create an object to perform bulk-inserting with onConflictAlgorithm.
     */
    public RxInserter<Info> prepareInsertIntoInfo(@OnConflictAlgorithm final int onConflictAlgorithm) {
        return prepareInsertIntoInfo(onConflictAlgorithm, true);
    }
    
    public RxInserter<Info> prepareInsertIntoInfo(
            @OnConflictAlgorithm final int onConflictAlgorithm, final boolean withoutAutoId) {
        return new RxInserter<>(connection, Info_Schema.INSTANCE, onConflictAlgorithm, withoutAutoId);
    }
    
    /**
     * Create an object to perform bulk-inserting
     */
    public Single<RxInserter<Info>> prepareInsertIntoInfoAsSingle() {
        return prepareInsertIntoInfoAsSingle(OnConflictAlgorithm.NONE, true);
    }
        
    /**
     * Create an object to perform bulk-inserting with onConflictAlgorithm.
     */
    public Single<RxInserter<Info>> prepareInsertIntoInfoAsSingle(@OnConflictAlgorithm final int onConflictAlgorithm) {
        return prepareInsertIntoInfoAsSingle(onConflictAlgorithm, true);
    }
    
    public Single<RxInserter<Info>> prepareInsertIntoInfoAsSingle(
            @OnConflictAlgorithm final int onConflictAlgorithm, final boolean withoutAutoId) {
        return Single.fromCallable(new Callable<RxInserter<Info>>() {
            @Override
            public RxInserter<Info> call() throws Exception {
                // Each subscriber gets a fresh Info inserter.
                return new RxInserter<>(connection, Info_Schema.INSTANCE, onConflictAlgorithm, withoutAutoId);
            }
        });
    }

    



    
    
    
    
    
    /**
     * Adds only the schema hash and build to the base builder. Configure the builder's other
     * settings before calling build.
     */
    public static class Builder extends OrmaDatabaseBuilderBase<Builder> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        protected String getSchemaHash() {
            return SCHEMA_HASH;
        }

        public OrmaDatabase build() {
            // fillDefaults completes the builder's settings before the connection is made. Each
            // build call creates a separate connection and database wrapper.
            return new OrmaDatabase(new RxOrmaConnection(fillDefaults(), SCHEMAS));
        }

    }

}
