// Stand-in for the JiGuang push SDK's cn.jiguang.common.app.entity.Status (not available from a
// registry): the app only names it as a list item type.
package cn.jiguang.common.app.entity;

public class Status {
}
