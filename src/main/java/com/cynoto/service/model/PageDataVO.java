/*
 * Carries one page of query rows plus paging totals; callers set the fields and may store
 * calculatePageCount() through setPageCount, since pageCount is never derived automatically.
 */
package com.cynoto.service.model;

import java.util.List;

public class PageDataVO<T> {
    public int pageSize;//页面大小
    public int pageIndex;//页码
    public long total;//总数据量
    public int pageCount;//总页数
    public List<T> rows;//行内容

    public int calculatePageCount() {
        if (pageSize == 0) {
            return 0;
        }
        // Rounds total/pageSize up: total 25 with pageSize 10 gives 2, plus 1 for the remainder,
        // so 3; a pageSize of 0 returns 0 before dividing.
        return (int) (total / pageSize) + (total % pageSize == 0 ? 0 : 1);
    }


    public int getPageSize() {
        return pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public long getTotal() {
        return total;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}
