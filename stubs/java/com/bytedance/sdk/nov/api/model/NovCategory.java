// Stand-in for the novel SDK (com.bytedance.sdk.nov): the stand-in never delivers a category.
package com.bytedance.sdk.nov.api.model;

import java.util.List;

public class NovCategory {
    private int id;
    private String name;
    private List<NovCategory> children;

    public int getId() { return id; }

    public String getName() { return name; }

    public List<NovCategory> getChildren() { return children; }
}
