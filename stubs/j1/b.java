package j1;

/**
 * Stands for androidx.sqlite's SupportSQLiteDatabase under its shrunk name; k1.a wraps the real
 * one.
 */
public interface b {
}
