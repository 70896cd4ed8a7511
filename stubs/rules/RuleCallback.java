// Stand-in for an R8 lambda group of the Facebook SDK under the name the code uses (rules.RuleCallback): kind 0 is ModelManager's rule-file callback, which gives a task handler its model and rule file and runs its follow-up.
package rules;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.Model;
import com.facebook.appevents.ml.ModelManager;

import java.io.File;

public final class RuleCallback implements FileDownloadTask.Callback {
    public final int kind;
    public final Object handler;
    public final Object model;

    public RuleCallback(int kind, Object handler, Object model) {
        this.kind = kind;
        this.handler = handler;
        this.model = model;
    }

    @Override
    public void onComplete(File file) {
        ModelManager.TaskHandler slave = (ModelManager.TaskHandler) handler;
        slave.model = (Model) model;
        slave.ruleFile = file;
        if (slave.onPostExecute != null) {
            slave.onPostExecute.run();
        }
    }
}
