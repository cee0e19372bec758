package com.talviren.ttzclib.entity.http;

import java.util.List;

/**
 * The server lines: def are listed first and not pinged, line are pinged.
 */
public class DomainLinks {
    private List<Link> def;
    private List<Link> line;

    public List<Link> getDef() {
        return def;
    }

    public void setDef(List<Link> def) {
        this.def = def;
    }

    public List<Link> getLine() {
        return line;
    }

    public void setLine(List<Link> line) {
        this.line = line;
    }

}
