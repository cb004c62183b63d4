package app.databinding;

/**
 * The layouts that have data bindings, with their ids from the generated R.
 */
public final class Layouts {
    /**
     * This refers to the generated R name, so renaming the layout file breaks it.
     */
    public static final int add_payment_fragment = com.wdaa.whatsdog.R.layout.add_payment_fragment;
}
