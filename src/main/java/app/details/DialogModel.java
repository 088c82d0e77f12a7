package app.details;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain info sheet: a title, rows of label and value (InkStat), an action label and a close
 * label.
 */
public final class DialogModel {
    public String title = "";
    public String actionLabel = "";
    public String closeLabel = "";
    public List<Object> rows = new ArrayList<>();
}
