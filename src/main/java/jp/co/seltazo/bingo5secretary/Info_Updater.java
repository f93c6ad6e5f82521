/*
 * Builds UPDATE statements for the Info table on top of Orma's RxUpdater. body(...) records the
 * new value for the body column. The body* and id* helpers each pass a column from the shared
 * Info_Schema, with an operator or a value list, to the inherited where, in or whereBetween, and
 * return an Info_Updater so calls chain. schema is set once in each constructor, either given
 * directly or taken from another updater or an Info_Relation.
 */
package jp.co.seltazo.bingo5secretary;

import androidx.annotation.NonNull;

import com.github.gfx.android.orma.rx.RxOrmaConnection;
import com.github.gfx.android.orma.rx.RxUpdater;

import java.util.Arrays;
import java.util.Collection;

/**
 * The second type argument makes the inherited chaining methods such as where and in return
 * Info_Updater, so the column helpers below can return their results directly.
 */
public class Info_Updater extends RxUpdater<Info, Info_Updater> {
    /**
     * Column definitions for the Info table. Every condition method reads its column from here,
     * and each constructor fills it, so copies and clones use the same schema.
     */
    final Info_Schema schema;

    public Info_Updater(RxOrmaConnection conn, Info_Schema schema) {
        super(conn);
        this.schema = schema;

    }

    public Info_Updater(Info_Updater other) {
        super(other);
        this.schema = other.getSchema();
    }

    public Info_Updater(Info_Relation table) {
        super(table);
        this.schema = table.getSchema();
    }

    /**
     * Goes through the copy constructor, so the clone keeps this updater's schema and hands this
     * to RxUpdater's copy constructor.
     */
    @NonNull
    @Override
    public Info_Updater clone() {
        return new Info_Updater(this);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Info_Schema getSchema() {
        return schema;
    }

    /**
     * SET `body` = ?
     */
    @NonNull
    public Info_Updater body(String body) {
        // Stores the value under the backquoted column name in contents, which the SET clause is
        // built from. Calling it again puts a new value under the same key, replacing the earlier
        // one.
        contents.put("`body`", body);
        return this;
    }

    /**
     * .bodyEq("foo")
     * => WHERE body = 'foo'
     */
    @NonNull
    public Info_Updater bodyEq(String body) {
        // Each body helper passes schema.body, one SQL operator and the value to where, adding one
        // condition per call.
        return where(schema.body, "=", body);
    }

    @NonNull
    public Info_Updater bodyNotEq(String body) {
        return where(schema.body, "<>", body);
    }

    /**
     * The first argument to in selects negation: false gives IN and true gives NOT IN.
     */
    @NonNull
    public Info_Updater bodyIn(Collection<String> body) {
        return in(false, schema.body, body);
    }

    @NonNull
    public Info_Updater bodyNotIn(Collection<String> body) {
        return in(true, schema.body, body);
    }

    /**
     * The varargs form wraps the array with Arrays.asList and delegates, so bodyIn("a", "b") takes
     * the same path as the collection overload.
     */
    @NonNull
    public final Info_Updater bodyIn(String... body) {
        return bodyIn(Arrays.asList(body));
    }

    @NonNull
    public final Info_Updater bodyNotIn(String... body) {
        return bodyNotIn(Arrays.asList(body));
    }

    /**
     * GLOB uses SQLite's case-sensitive * and ? wildcards, while LIKE below uses % and _ and by
     * default ignores ASCII case.
     */
    @NonNull
    public Info_Updater bodyGlob(String body) {
        return where(schema.body, "GLOB", body);
    }

    @NonNull
    public Info_Updater bodyNotGlob(String body) {
        return where(schema.body, "NOT GLOB", body);
    }

    @NonNull
    public Info_Updater bodyLike(String body) {
        return where(schema.body, "LIKE", body);
    }

    @NonNull
    public Info_Updater bodyNotLike(String body) {
        return where(schema.body, "NOT LIKE", body);
    }

    @NonNull
    public Info_Updater bodyLt(String body) {
        return where(schema.body, "<", body);
    }

    @NonNull
    public Info_Updater bodyLe(String body) {
        return where(schema.body, "<=", body);
    }

    @NonNull
    public Info_Updater bodyGt(String body) {
        return where(schema.body, ">", body);
    }

    @NonNull
    public Info_Updater bodyGe(String body) {
        return where(schema.body, ">=", body);
    }

    /**
     * The id helpers mirror the body ones but take primitive long values; only the collection and
     * varargs forms take boxed Long.
     */
    @NonNull
    public Info_Updater idEq(long id) {
        return where(schema.id, "=", id);
    }

    @NonNull
    public Info_Updater idNotEq(long id) {
        return where(schema.id, "<>", id);
    }

    @NonNull
    public Info_Updater idIn(Collection<Long> id) {
        return in(false, schema.id, id);
    }

    @NonNull
    public Info_Updater idNotIn(Collection<Long> id) {
        return in(true, schema.id, id);
    }

    @NonNull
    public final Info_Updater idIn(Long... id) {
        return idIn(Arrays.asList(id));
    }

    @NonNull
    public final Info_Updater idNotIn(Long... id) {
        return idNotIn(Arrays.asList(id));
    }

    @NonNull
    public Info_Updater idLt(long id) {
        return where(schema.id, "<", id);
    }

    @NonNull
    public Info_Updater idLe(long id) {
        return where(schema.id, "<=", id);
    }

    @NonNull
    public Info_Updater idGt(long id) {
        return where(schema.id, ">", id);
    }

    @NonNull
    public Info_Updater idGe(long id) {
        return where(schema.id, ">=", id);
    }

    /**
     * Delegates to whereBetween for an inclusive SQL BETWEEN range. For example, idBetween(3, 7)
     * matches ids 3 through 7, and a min greater than max matches nothing.
     */
    @NonNull
    public Info_Updater idBetween(long min, long max) {
        return whereBetween(schema.id, min, max);
    }

}
