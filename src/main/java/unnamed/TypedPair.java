/*
 * Pairs a Database with a Logger2 in final fields and does nothing more.
 */
package unnamed;

public final class TypedPair {
    public final Database database;
    public final Logger2 kSerializer;

    public TypedPair(Database database, Logger2 kSerializer) {
        this.database = database;
        this.kSerializer = kSerializer;
    }
}
