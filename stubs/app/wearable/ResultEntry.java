// Stand-in for Wear OS's capability info entry (com.google.android.gms.wearable.internal, an R8 name): a copy of a capability's name and nodes.
package app.wearable;

import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.Node;

import java.util.HashSet;
import java.util.Set;

public class ResultEntry implements CapabilityInfo {
    private final String name;
    private final Set<Node> nodes;

    public ResultEntry(CapabilityInfo info) {
        this.name = info.getName();
        this.nodes = new HashSet<>(info.getNodes());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Set<Node> getNodes() {
        return nodes;
    }
}
