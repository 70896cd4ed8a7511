// Stand-in for Wear OS (the Play services side of the watch link): the one link of this process, which has no node unless one is added.
package com.google.android.gms.wearable.internal;

import android.net.Uri;

import com.google.android.gms.wearable.CapabilityClient;
import com.google.android.gms.wearable.CapabilityInfo;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.Node;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class WearableLink {
    private static final List<Node> nodes = new ArrayList<>();
    private static final Map<String, Set<String>> capabilities = new LinkedHashMap<>();
    private static final Map<Uri, DataItem> dataItems = new LinkedHashMap<>();
    private static final List<Object[]> capabilityListeners = new ArrayList<>();
    private static final List<Object[]> messages = new ArrayList<>();

    private WearableLink() {
    }

    /** Connects a node that declares the given capabilities; listeners of those capabilities are told. */
    public static void addNode(Node node, String... capabilityNames) {
        List<Object[]> toCall = new ArrayList<>();
        synchronized (WearableLink.class) {
            nodes.add(node);
            for (String name : capabilityNames) {
                Set<String> ids = capabilities.get(name);
                if (ids == null) {
                    ids = new HashSet<>();
                    capabilities.put(name, ids);
                }
                ids.add(node.getId());
            }
            toCall.addAll(capabilityListeners);
        }
        for (Object[] entry : toCall) {
            for (String name : capabilityNames) {
                if (name.equals(entry[1])) {
                    ((CapabilityClient.OnCapabilityChangedListener) entry[0]).onCapabilityChanged(capability(name));
                }
            }
        }
    }

    /** Disconnects the node: it leaves the nodes and the capabilities; its messages stay recorded. */
    public static synchronized void removeNode(String nodeId) {
        nodes.removeIf(node -> node.getId().equals(nodeId));
        for (Set<String> ids : capabilities.values()) {
            ids.remove(nodeId);
        }
    }

    /** Delivers a message to a connected node: {node id, path, data}; false when no such node is connected. */
    public static synchronized boolean sendMessage(String nodeId, String path, byte[] data) {
        if (node(nodeId) == null) {
            return false;
        }
        messages.add(new Object[]{nodeId, path, data});
        return true;
    }

    /** The messages delivered to nodes, oldest first, each {node id, path, data}. */
    public static synchronized List<Object[]> messages() {
        return new ArrayList<>(messages);
    }

    public static synchronized List<Node> connectedNodes() {
        return new ArrayList<>(nodes);
    }

    public static synchronized Node node(String nodeId) {
        for (Node node : nodes) {
            if (node.getId().equals(nodeId)) {
                return node;
            }
        }
        return null;
    }

    public static synchronized CapabilityInfo capability(String name) {
        List<zzgm> capable = new ArrayList<>();
        Set<String> ids = capabilities.get(name);
        if (ids != null) {
            for (Node node : nodes) {
                if (ids.contains(node.getId())) {
                    capable.add(node instanceof zzgm ? (zzgm) node
                            : new zzgm(0, node.getId(), node.getDisplayName(), node.isNearby()));
                }
            }
        }
        return new zzao(name, capable);
    }

    public static synchronized Map<String, CapabilityInfo> allCapabilities() {
        Map<String, CapabilityInfo> all = new LinkedHashMap<>();
        for (String name : capabilities.keySet()) {
            all.put(name, capability(name));
        }
        return all;
    }

    public static synchronized void addCapabilityListener(CapabilityClient.OnCapabilityChangedListener listener, String name) {
        capabilityListeners.add(new Object[]{listener, name});
    }

    public static synchronized boolean removeCapabilityListener(CapabilityClient.OnCapabilityChangedListener listener) {
        boolean removed = false;
        for (int i = capabilityListeners.size() - 1; i >= 0; i--) {
            if (capabilityListeners.get(i)[0] == listener) {
                capabilityListeners.remove(i);
                removed = true;
            }
        }
        return removed;
    }

    public static synchronized void putDataItem(DataItem item) {
        dataItems.put(item.getUri(), item);
    }

    public static synchronized List<DataItem> dataItems() {
        return new ArrayList<>(dataItems.values());
    }
}
