package app.resources;

import com.wdaa.whatsdog.R;

/**
 * Holds layout identifiers, one public static final field per name, taken from the generated R so
 * they always match the compiled resources.
 */
public final class LayoutResources {
    /**
     * Copies R values; each layout name must exist or this fails to compile.
     */
    public static final int message_list_row = R.layout.message_list_row;
    public static final int news_fragment = R.layout.news_fragment;
}
