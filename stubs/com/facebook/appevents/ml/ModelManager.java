// Stand-in for the Facebook SDK (com.facebook.appevents.ml.ModelManager): its task handler, one use case of a model with the rule file that goes with it.
package com.facebook.appevents.ml;

import java.io.File;

public final class ModelManager {
    private ModelManager() {
    }

    /** A use case, its version and the URL of its rule file; filled with the model and rule file once both are there. */
    public static final class TaskHandler {
        public String useCase;
        public String ruleUri;
        public int versionId;
        public Model model;
        public File ruleFile;
        public Runnable onPostExecute;

        public TaskHandler(String useCase, String ruleUri, int versionId) {
            this.useCase = useCase;
            this.ruleUri = ruleUri;
            this.versionId = versionId;
        }
    }
}
