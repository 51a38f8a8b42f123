/*
 * One page of a paged product list, built as a three-level tree of page, product and channel, with
 * the paging counters stored beside the list. Each level is a plain holder with public fields and
 * getters and setters that pass values through unchanged. Product and Channel are inner,
 * non-static classes, so each instance holds a hidden reference to its enclosing object and can
 * only be made through one, for example page.new Product(). Numeric-looking values such as
 * commissions are kept as strings.
 */
package com.dormetix.xybao.home.module;

import java.util.List;

public class ProductInfo{
    /**
     * Can be null when no products were set; callers have to check for that before they iterate.
     */
    public List<Product> list;
    /**
     * Boxed Integers, so any of them may be null; unboxing a null one into an int throws a
     * NullPointerException.
     */
    public Integer pageSize, currentPage, totalCount, totalPage;

    public Integer getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public List<Product> getList() {
        return list;
    }

    public void setList(List<Product> list) {
        this.list = list;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    public Integer getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    /**
     * Inner class: each Product is tied to the ProductInfo instance that created it.
     */
    public class Product{
        /**
         * Held as text, not as a number, so any count arithmetic needs parsing first.
         */
        public String channelNum;
        /**
         * The list ProductDetailActivity shows and sorts in place, so sorting there reorders this
         * product's own list as well.
         */
        public List<Channel> channels;
        public String company;
        public String id ;
        public String popularizeDiffer;
        public String productName;
        /**
         * A string, so comparing it as text orders "10" before "9"; a numeric comparison has to
         * parse it first.
         */
        public String topCommis;

        public String getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(String channelNum) {
            this.channelNum = channelNum;
        }

        public List<Channel> getChannels() {
            return channels;
        }

        public void setChannels(List<Channel> channels) {
            this.channels = channels;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPopularizeDiffer() {
            return popularizeDiffer;
        }

        public void setPopularizeDiffer(String popularizeDiffer) {
            this.popularizeDiffer = popularizeDiffer;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getTopCommis() {
            return topCommis;
        }

        public void setTopCommis(String topCommis) {
            this.topCommis = topCommis;
        }

        /**
         * Inner class of Product, so each Channel instance carries a reference to a Product
         * instance.
         */
        public class Channel{
            public String channelId;
            public String channelName;
            public String channelSource;
            /**
             * Commission as text; sorting channels by it numerically means parsing it, and a value
             * that is null or not a number has to be handled by whoever parses it.
             */
            public String commis;
            public String logo;
            public String platformId;
            /**
             * Stored as given; nothing here checks that it is a valid link.
             */
            public String productChannelLink;

            public String getChannelId() {
                return channelId;
            }

            public void setChannelId(String channelId) {
                this.channelId = channelId;
            }

            public String getChannelName() {
                return channelName;
            }

            public void setChannelName(String channelName) {
                this.channelName = channelName;
            }

            public String getChannelSource() {
                return channelSource;
            }

            public void setChannelSource(String channelSource) {
                this.channelSource = channelSource;
            }

            public String getCommis() {
                return commis;
            }

            public void setCommis(String commis) {
                this.commis = commis;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPlatformId() {
                return platformId;
            }

            public void setPlatformId(String platformId) {
                this.platformId = platformId;
            }

            public String getProductChannelLink() {
                return productChannelLink;
            }

            public void setProductChannelLink(String productChannelLink) {
                this.productChannelLink = productChannelLink;
            }
        }
    }
}
