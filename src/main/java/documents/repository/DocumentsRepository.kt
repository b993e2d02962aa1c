package documents.repository

import documents.datasource.CloudDataSource
import documents.datasource.FilesDataSource
import documents.local.LocalDataSource
import documents.mapper.DocumentsMapper

/**
 * Repository that orchestrates between Cloud, Files, and Local data sources
 */
class DocumentsRepository(
    internal val cloudDataSource: CloudDataSource,
    internal val filesDataSource: FilesDataSource,
    internal val localDataSource: LocalDataSource,
    internal val mapper: DocumentsMapper
)
