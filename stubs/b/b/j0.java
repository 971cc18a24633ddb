package b.b;

/** Stand-in for the support library's not-null parameter annotation. */
public @interface j0 {
}
