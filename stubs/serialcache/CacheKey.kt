// Stand-in for kotlinx.serialization json's internal DescriptorSchemaCache.Key: a key compared by identity in the
// per-descriptor schema cache.
package serialcache

class CacheKey
