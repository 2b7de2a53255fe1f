/*
 * Empty final class with no members, state or behavior.
 */
package com.drarerio.app;

public final class DrarerioApplication_ComponentTreeDeps {
}
