/*
 * An immutable pair of project id and database name; toString prints both, e.g. DatabaseId(p, db)
 * for "p" and "db".
 */
package database;

/** A project and database name. */
public final class DatabaseId {
    public final String projectId;
    public final String database;

    public DatabaseId(String projectId, String database) {
        this.projectId = projectId;
        this.database = database;
    }

    @Override
    public String toString() {
        return "DatabaseId(" + projectId + ", " + database + ")";
    }
}
