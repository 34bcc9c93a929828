package adjust.log;

import java.util.ArrayList;

public class ListBuffers {
    /**
     * The constructor leaves no state behind, so all instances behave alike.
     */
    public ListBuffers() {
        // Lists are created but not kept
        new ArrayList<>();
        new ArrayList<>();
    }
}
